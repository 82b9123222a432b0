package com.dalrivia.controller;

import android.app.Activity;

import com.bda.controller.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game engine: creates the bridge from the game's Activity, has the stand-in controller
 * connect as a Pro, press keys and move the stick, and prints what the bridge returns each frame.
 * Run with: mvn -B test -Dtest=MogaBridgeExample
 */
@RunWith(RobolectricTestRunner.class)
public class MogaBridgeExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Controller controller = Controller.getInstance(activity);
        MogaBridge bridge = new MogaBridge(activity);

        System.out.println("frame state pro A B X Y Start left right up down x y");
        for (int frame = 0; frame < 5; frame++) {
            // There is no case 0, so frame 0 prints before any report. A frame with no case
            // reports nothing new.
            switch (frame) {
                case 1:
                    controller.reportState(Controller.STATE_CONNECTION, Controller.ACTION_CONNECTED);
                    controller.reportState(Controller.STATE_CURRENT_PRODUCT_VERSION, Controller.ACTION_VERSION_MOGAPRO);
                    break;
                case 2:
                    controller.reportKeyAction(Controller.KEYCODE_BUTTON_A, Controller.ACTION_DOWN);
                    controller.reportKeyAction(Controller.KEYCODE_DPAD_LEFT, Controller.ACTION_DOWN);
                    controller.reportAxisValue(Controller.AXIS_X, -0.5f);
                    break;
                case 3:
                    controller.reportKeyAction(Controller.KEYCODE_BUTTON_A, Controller.ACTION_UP);
                    controller.reportKeyAction(Controller.KEYCODE_DPAD_LEFT, Controller.ACTION_UP);
                    controller.reportKeyAction(Controller.KEYCODE_BUTTON_START, Controller.ACTION_DOWN);
                    controller.reportKeyAction(Controller.KEYCODE_DPAD_UP, Controller.ACTION_DOWN);
                    controller.reportAxisValue(Controller.AXIS_X, 0f);
                    controller.reportAxisValue(Controller.AXIS_Y, 1f);
                    break;
                case 4:
                    controller.reportKeyAction(Controller.KEYCODE_BUTTON_START, Controller.ACTION_UP);
                    controller.reportKeyAction(Controller.KEYCODE_DPAD_UP, Controller.ACTION_UP);
                    controller.reportAxisValue(Controller.AXIS_Y, 0f);
                    break;
            }
            System.out.println(frame + " " + bridge.getControllerState() + " " + bridge.isProVersion()
                    + " " + bridge.getButtonActionA() + " " + bridge.getButtonActionB()
                    + " " + bridge.getButtonActionX() + " " + bridge.getButtonActionY()
                    + " " + bridge.getButtonActionStart()
                    + " " + bridge.getDpadActionLeft() + " " + bridge.getDpadActionRight()
                    + " " + bridge.getDpadActionUp() + " " + bridge.getDpadActionDown()
                    + " " + bridge.getAnalogValueX() + " " + bridge.getAnalogValueY());
        }
    }
}
