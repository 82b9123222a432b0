/*
 * Wraps a single controller obtained for an activity and exposes its connection state, key states
 * and stick axes as plain int and float getters. The constructor gets and initializes the
 * controller, then registers lifecycle callbacks so that exit runs when the owning activity is
 * destroyed. Each getter queries the controller directly at call time and keeps no cached values.
 */
package com.dalrivia.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.bda.controller.Controller;

public class MogaBridge {
    /**
     * Null until the constructor assigns it, and every getter dereferences it without a null
     * check.
     */
    Controller mController = null;

    public MogaBridge(Activity activity){
        Log.v("MogaBridge", "Init");
        mController = Controller.getInstance(activity);
        mController.init();
        // Releases the controller's service binding when that activity is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityDestroyed(Activity destroyed) {
                // Compares by identity, so destroying other activities in the same application is
                // ignored. The callback then unregisters itself, so it runs at most once.
                if (destroyed == activity) {
                    mController.exit();
                    destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
    }

    public void setControllerState(int state){
    }

    public int isProVersion(){
        // Returns 1 only when the reported product version equals the pro constant and 0
        // otherwise, giving callers an int flag instead of a boolean.
        return (mController.getState(Controller.STATE_CURRENT_PRODUCT_VERSION) == Controller.ACTION_VERSION_MOGAPRO?1:0);
    }

    public int getControllerState(){
        // Passes the raw connection state value through unchanged.
        return mController.getState(Controller.STATE_CONNECTION);
    }

    // Buttons
    public int getButtonActionA(){
        // Each button, dpad and start getter returns the library's current value for that key,
        // with no remapping.
        return mController.getKeyCode(Controller.KEYCODE_BUTTON_A);
    }
    public int getButtonActionX(){
        return mController.getKeyCode(Controller.KEYCODE_BUTTON_X);
    }
    public int getButtonActionB(){
        return mController.getKeyCode(Controller.KEYCODE_BUTTON_B);
    }
    public int getButtonActionY(){
        return mController.getKeyCode(Controller.KEYCODE_BUTTON_Y);
    }

    // Dpad
    public int getDpadActionLeft(){
        return mController.getKeyCode(Controller.KEYCODE_DPAD_LEFT);
    }
    public int getDpadActionRight(){
        return mController.getKeyCode(Controller.KEYCODE_DPAD_RIGHT);
    }
    public int getDpadActionUp(){
        return mController.getKeyCode(Controller.KEYCODE_DPAD_UP);
    }
    public int getDpadActionDown(){
        return mController.getKeyCode(Controller.KEYCODE_DPAD_DOWN);
    }
    //Start button
    public int getButtonActionStart(){
        return mController.getKeyCode(Controller.KEYCODE_BUTTON_START);
    }

    // Movement
    public float getAnalogValueX(){
        // Both axis getters return the stick's current value on that axis as the library reports
        // it.
        return mController.getAxisValue(Controller.AXIS_X);
    }
    public float getAnalogValueY() {
        return mController.getAxisValue(Controller.AXIS_Y);
    }
}
