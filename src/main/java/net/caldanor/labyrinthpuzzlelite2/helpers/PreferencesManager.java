/*
 * Wraps one libGDX Preferences store for records, theme, difficulty, sound, vibration and
 * rate-dialog state. Every setter flushes right away, so values persist even if the app closes.
 * Marathon records count as better when higher. Quick game and darkness records are per-difficulty
 * values kept when lower, with 0 meaning none stored yet.
 */
package net.caldanor.labyrinthpuzzlelite2.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import net.caldanor.labyrinthpuzzlelite2.game.GameTheme;

public class PreferencesManager {

    Preferences preferences;

    public PreferencesManager() {
        preferences = Gdx.app.getPreferences("caldanor.lpl2.pref");
    }

    public void setMarathonRecord(int value) {
        // Only a higher value replaces the stored one; with nothing stored the baseline is 0, so
        // any positive value counts.
        if(isMarathonRecord(value)) {
            preferences.putInteger("marathonRecord", value);
            preferences.flush();
        }
    }

    public int getMarathonRecord() {
        return preferences.getInteger("marathonRecord", 0);
    }

    public boolean isMarathonRecord(int value) {
        return value > getMarathonRecord();
    }


    public void setQuickGameRecord(float value) {
        if(isQuickGameRecord(value)) {
            // Key includes the difficulty, e.g. difficulty 5 stores under "quickGameRecord5".
            preferences.putFloat("quickGameRecord" + getQuickGameDifficultyLevel(), value);
            preferences.flush();
        }
    }

    public float getQuickGameRecord() {
        return preferences.getFloat("quickGameRecord" + getQuickGameDifficultyLevel(), 0);
    }

    /**
     * Lower is better: with 42.5 stored, 40.1 is a record and 45 is not. A stored 0 means nothing
     * saved yet, so any value is accepted.
     */
    public boolean isQuickGameRecord(float value) {
        // No record stored yet for this difficulty
        if(getQuickGameRecord() == 0)
            return true;

        else
            return value < getQuickGameRecord();
    }


    public void setDarknessRecord(float value) {
        if(isDarknessRecord(value)) {
            preferences.putFloat("darknessRecord" + getDarknessDifficultyLevel(), value);
            preferences.flush();
        }
    }

    public boolean isDarknessRecord(float value) {
        // Same rule as quick game: 0 means no record stored for this difficulty, so any value
        // wins.
        if(getDarknessRecord() == 0)
            return true;

        return value < getDarknessRecord();
    }

    public float getDarknessRecord() {
        return preferences.getFloat("darknessRecord" + getDarknessDifficultyLevel(), 0);
    }

    public int getDarknessDifficultyLevel() {
        // Reads the same key and default as getQuickGameDifficultyLevel, so darkness records are
        // keyed by the quick game difficulty setting.
        return preferences.getInteger("quickGameDifficulty", 5);
    }

    public void setCurrentTheme(GameTheme value) {
        // Stored as the theme's integer value and mapped back through GameTheme.fromInteger, with
        // 0 as the default when unset.
        preferences.putInteger("currentTheme", value.getValue());
        preferences.flush();
    }

    public GameTheme getCurrentTheme() {
        return GameTheme.fromInteger(preferences.getInteger("currentTheme", 0));
    }

    public void setQuickGameDifficultyLevel(int value) {
        preferences.putInteger("quickGameDifficulty", value);
        preferences.flush();
    }

    public int getQuickGameDifficultyLevel() {
        return preferences.getInteger("quickGameDifficulty", 5);
    }

    public void setVibrationLevel(int value) {
        preferences.putInteger("vibration", value);
        preferences.flush();
    }

    public int getVibrationLevel() {
        // Defaults to 10 until a level is set.
        return preferences.getInteger("vibration", 10);
    }

    public void setMusicDisabled(boolean value) {
        preferences.putBoolean("isMusicDisabled", value);
        preferences.flush();
    }

    public boolean isMusicDisabled() {
        // Defaults to false, so music counts as enabled until disabled; the sound and
        // rate-dialog-disabled flags default the same way.
        return preferences.getBoolean("isMusicDisabled");
    }

    public void setSoundDisabled(boolean value) {
        preferences.putBoolean("isSoundDisabled", value);
        preferences.flush();
    }

    public boolean isSoundDisabled() {
        return preferences.getBoolean("isSoundDisabled");
    }


    public boolean isRateDialogDisabled() {
        return preferences.getBoolean("isRateDialogDisabled");
    }

    public void setRateDialogDisabled(boolean value) {
        preferences.putBoolean("isRateDialogDisabled", value);
        preferences.flush();
    }

    public boolean isRateDialogLater() {
        // Unlike the other flags, this one defaults to true.
        return preferences.getBoolean("isRateDialogLater", true);
    }

    public void setRateDialogLater(boolean value) {
        preferences.putBoolean("isRateDialogLater", value);
        preferences.flush();
    }

    public void addRateDialogCount() {
        int count = getRateDialogCount();

        // Counter cycles 0 to 9: from 9 the next call wraps to 0 instead of reaching 10.
        if (count + 1 == 10) {
            preferences.putInteger("rateDialogCount", 0);
        } else {
            preferences.putInteger("rateDialogCount", count + 1);
        }

        preferences.flush();
    }

    public boolean isRateDialogReady() {
        int count = getRateDialogCount();

        // True only at 9, so starting from 0 it becomes true after nine calls and clears again on
        // the tenth.
        return count == 9;
    }

    public int getRateDialogCount() {
        return preferences.getInteger("rateDialogCount", 0);
    }
}
