package net.caldanor.labyrinthpuzzlelite2.box2d;

/**
 * Base of the user data that a Box2D body carries; tells the collision listener what the body is.
 */
public abstract class UserData {

    private UserDataType userDataType;

    public UserDataType getUserDataType() {
        return userDataType;
    }

    public void setUserDataType(UserDataType userDataType) {
        this.userDataType = userDataType;
    }
}
