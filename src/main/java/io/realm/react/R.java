package io.realm.react;

@SuppressWarnings("ALL")
public final class R {
    private R() {}
}
