/* Stand-in for the Tencent IM SDK (not served): kind of a message element. */
package com.tencent;

public enum TIMElemType {
    Invalid,
    Text,
    Image,
    Sound,
    Custom,
    File,
    GroupTips,
    Face,
    GroupSystem
}
