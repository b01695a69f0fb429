package com.galnotor.cytelix;

/**
 * It is passed to l_2.q in onCreate, and its callback does nothing.
 */
public final class InitializationListener implements w2.b_2 {

    @Override
    public void a() {
    }
}
