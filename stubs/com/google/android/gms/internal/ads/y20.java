package com.google.android.gms.internal.ads;
/** TEMP */
public final class y20 { public static void b(String m) {} public static void h(String m, Throwable t) {} }
