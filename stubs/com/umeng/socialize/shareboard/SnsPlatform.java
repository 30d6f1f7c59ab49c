// Stand-in for the Umeng share SDK's com.umeng.socialize.shareboard.SnsPlatform (library not served):
// a share-board entry.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
