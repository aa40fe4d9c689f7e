// Stand-in for the QQ SDK's UiError (com.tencent.tauth), which no registry serves. bdJ is the
// error detail, named as ShareDialog names it; errorMessage is the message.
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
    public String bdJ;
}
