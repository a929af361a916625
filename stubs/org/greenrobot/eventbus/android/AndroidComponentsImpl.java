package org.greenrobot.eventbus.android;

/** Stand-in for EventBus's Android components class: being on the classpath marks the Android library as present. */
public class AndroidComponentsImpl {
    public static int d;
}
