/*
 * Receives the FAQ list from a request, plus BaseListener's session-expiry call.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.FAQModel;

import java.util.List;

public interface FAQListener extends BaseListener {
    void setFAQs(List<FAQModel> faqList);
}
