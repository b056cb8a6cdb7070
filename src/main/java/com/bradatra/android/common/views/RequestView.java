/*
 * A relative layout that finds its loading bar, failure panel and retry button among its own
 * inflated children and lets callers react to retry clicks.
 */
package com.bradatra.android.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.common.R;

public class RequestView extends RelativeLayout {

    private TextView failedText;
    private Button retryButton;
    private RelativeLayout failedLayout;
    private ProgressBar progressBar;
    private View contentView;

    public RequestView(Context context) {
        this(context, null);
    }

    public RequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only once inflation has finished, so the lookups run here and not in a
        // constructor; an id missing from the layout leaves its field null.
        progressBar = (ProgressBar) findViewById(R.id.request_loading_progressbar);
        failedLayout = (RelativeLayout) findViewById(R.id.request_failed_layout);
        retryButton = (Button) findViewById(R.id.request_failed_button);
        failedText = (TextView) findViewById(R.id.request_failed_text);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Needs onFinishInflate to have run first, because until then retryButton is null and this
     * call throws.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
