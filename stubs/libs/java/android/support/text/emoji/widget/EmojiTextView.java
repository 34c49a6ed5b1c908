// Stand-in for com.android.support:support-emoji's EmojiTextView (served nowhere): a plain TextView,
// which already draws the emoji the code puts in it.
package android.support.text.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
