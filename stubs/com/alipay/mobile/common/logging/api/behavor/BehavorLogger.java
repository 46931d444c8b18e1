// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): behaviour logger interface.
package com.alipay.mobile.common.logging.api.behavor;

public interface BehavorLogger {
    void openPage(Behavor behavor);

    void autoOpenPage(Behavor behavor);

    void click(Behavor behavor);

    void autoClick(Behavor behavor);

    void longClick(Behavor behavor);

    void event(String eventId, Behavor behavor);

    void autoEvent(Behavor behavor);

    void submit(Behavor behavor);

    void slide(Behavor behavor);

    void customContent(String contentId, String content);
}
