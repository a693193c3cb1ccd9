/*
 * Enumerates the visual themes, each with a fixed integer from 0 to 4 for storage or lookup.
 */
package net.caldanor.labyrinthpuzzlelite2.game;

public enum GameTheme {
    CLASSIC(0),
    NEON(1),
    ROME(2),
    STONE(3),
    WOOD(4);

    private final int value;

    GameTheme(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Maps 0 to 4 back to the matching theme, the inverse of getValue; any other number returns
     * null, which GameThemeManager treats as CLASSIC.
     */
    public static GameTheme fromInteger(int x) {
        switch (x) {
            case 0:
                return CLASSIC;
            case 1:
                return NEON;
            case 2:
                return ROME;
            case 3:
                return STONE;
            case 4:
                return WOOD;
        }
        return null;
    }
}
