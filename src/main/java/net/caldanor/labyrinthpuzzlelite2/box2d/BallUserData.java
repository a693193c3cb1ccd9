/*
 * Marks user data as a ball by setting the BALL type when constructed.
 */
package net.caldanor.labyrinthpuzzlelite2.box2d;

public class BallUserData extends UserData {

    public BallUserData() {
        setUserDataType(UserDataType.BALL);
    }
}
