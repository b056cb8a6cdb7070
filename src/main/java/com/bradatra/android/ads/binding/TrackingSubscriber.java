/*
 * Terminal subscriber for the tracking chains. It ignores emitted values and only logs, under the
 * given tag and with the name of the tracking call as its label, whether the chain completed or
 * failed.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.util.Log2;
import rx.Subscriber;

class TrackingSubscriber extends Subscriber {

    private final String label;
    private final String tag;

    TrackingSubscriber(String tag, String label) {
        this.label = label;
        this.tag = tag;
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onCompleted() {
        Log2.info(tag, "Tracking Completed: " + label);
    }

    @Override
    public void onError(Throwable e) {
        // Because onError is overridden, a failed chain ends here instead of surfacing as an
        // unhandled Rx error. Only the message is logged, not the stack trace.
        Log2.error(tag, "Tracking Failed: " + label + " " + e.getMessage());
    }

}
