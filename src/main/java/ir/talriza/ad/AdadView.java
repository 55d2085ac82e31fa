/*
 * Base view for ad containers placed in a layout. It is a transparent FrameLayout that hides
 * itself once constructed and holds the listener, flags, token and container id that an Ad needs.
 */
package ir.talriza.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.UUID;

public abstract class AdadView extends FrameLayout implements Ad {

    /**
     * A fresh random UUID per instance, so each view gets its own id, which changes whenever the
     * view is recreated.
     */
    protected final String adContainerId = UUID.randomUUID().toString();
    public String adContainerToken;
    public AdContainerType adContainerType = AdContainerType.BANNER;
    protected AdadAdListener adListener;
    protected boolean visible = false;
    protected boolean ready = false;
    protected String jobTag = "j_t_b_a";
    protected boolean testMode;
    protected String appToken;

    public AdadView(Context context) {
        this(context, null);
    }

    public AdadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.TRANSPARENT);
        // The hide is posted rather than done inline, so it runs from the view's message queue
        // after construction finishes.
        this.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }

    @Override
    public void destroy() {
        // Only child views are removed; the listener, flags and token are kept.
        this.removeAllViews();
    }

    @Override
    public void setAdListener(AdadAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public String getAdContainerId() {
        return adContainerId;
    }

    @Override
    public String getAdContainerToken() {
        return adContainerToken;
    }
}
