package com.genonbeta.android.framework.app;

/**
 * Replacement of the framework library's fragment, which no registry serves: an AndroidX fragment.
 */
public class Fragment extends androidx.fragment.app.Fragment
{
}
