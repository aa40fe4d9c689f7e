// Stand-in for the QQ SDK's QQToken (com.tencent.connect.auth), which no registry serves: the
// token of a QQ sign-in. Sign-in never succeeds here, so it holds nothing.
package com.tencent.connect.auth;

public class QQToken {
}
