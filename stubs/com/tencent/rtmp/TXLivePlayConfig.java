/* Stand-in for the Tencent live SDK's play settings (not served): this app only creates one and hands
   it to the player. */
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
