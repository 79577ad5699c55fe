package com.huawei.hmf.tasks;

/** Stand-in for Huawei's OnCompleteListener (HMS Core is not here). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
