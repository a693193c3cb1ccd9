/*
 * These are the two kinds that BallUserData and BlockUserData set through setUserDataType.
 */
package net.caldanor.labyrinthpuzzlelite2.box2d;

public enum UserDataType {
    BALL,
    BLOCK
}
