// Stand-in for JetpackMvvm's BaseResponse; Java so that Kotlin callers may write both isSucces() and isSucces.
package me.hgj.jetpackmvvm.network;

public abstract class BaseResponse<T> {
    public abstract boolean isSucces();

    public abstract int getResponseCode();

    public abstract T getResponseData();

    public abstract String getResponseMsg();
}
