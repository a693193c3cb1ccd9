/*
 * Marks user data as a block by setting the BLOCK type when constructed.
 */
package net.caldanor.labyrinthpuzzlelite2.box2d;

public class BlockUserData extends UserData {
    public BlockUserData() {
        setUserDataType(UserDataType.BLOCK);
    }
}
