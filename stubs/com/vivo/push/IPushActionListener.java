package com.vivo.push;

/** Stand-in for vivo's IPushActionListener (the SDK is not here): the state of a finished call, 0 on success. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
