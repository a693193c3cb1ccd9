package net.caldanor.labyrinthpuzzlelite2.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the phone as a device, wrapped around the desktop backend's Gdx.input: the arrow
 * keys give the tilt sensor's readings, Escape reaches the input processors as BACK, and vibrate is
 * logged. Every other call goes on to the real input.
 */
public class DesktopDevice {

    /** Reading for a held arrow key; the game sets the ball's velocity to minus three times it. */
    private static final float TILT = 4f;

    private final Input input;
    private InputProcessor processor;

    private DesktopDevice(Input input) {
        this.input = input;
    }

    /**
     * Puts the stand-in in place of Gdx.input; runs on the game's thread.
     */
    public static void install() {
        DesktopDevice device = new DesktopDevice(Gdx.input);
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[]{Input.class},
                (proxy, method, args) -> device.input(method, args));
        Gdx.input.setInputProcessor(device.input.getInputProcessor());
    }

    private Object input(Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "getAccelerometerX":
                return tilt(Keys.LEFT, Keys.RIGHT);
            case "getAccelerometerY":
                return tilt(Keys.DOWN, Keys.UP);
            case "vibrate":
                Gdx.app.log("Device", "vibrate " + args[0] + " ms");
                return null;
            case "setInputProcessor":
                processor = (InputProcessor) args[0];
                input.setInputProcessor(processor == null ? null : backKey(processor));
                return null;
            case "getInputProcessor":
                return processor;
            default:
                return call(input, method, args);
        }
    }

    /**
     * The ball rolls towards the key: a positive reading pushes it to negative coordinates.
     */
    private float tilt(int positiveKey, int negativeKey) {
        return (input.isKeyPressed(positiveKey) ? TILT : 0) - (input.isKeyPressed(negativeKey) ? TILT : 0);
    }

    private static InputProcessor backKey(InputProcessor target) {
        return (InputProcessor) Proxy.newProxyInstance(InputProcessor.class.getClassLoader(), new Class<?>[]{InputProcessor.class},
                (proxy, method, args) -> {
                    if (method.getName().startsWith("key") && Integer.valueOf(Keys.ESCAPE).equals(args[0])) {
                        args[0] = Keys.BACK;
                    }
                    return call(target, method, args);
                });
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
