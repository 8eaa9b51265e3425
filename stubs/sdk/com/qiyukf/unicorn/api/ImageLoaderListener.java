// Stand-in for the Qiyu (NetEase) customer-service SDK's com.qiyukf.unicorn.api.ImageLoaderListener:
// the code calls none of its members.
package com.qiyukf.unicorn.api;

public interface ImageLoaderListener {
}
