// Stand-in for the Qiyu customer-service message (com.qiyukf.unicorn.api.msg.UnicornMessage).
package com.qiyukf.unicorn.api.msg;

public interface UnicornMessage {
    String getContent();

    String getAttachStr();

    long getTime();
}
