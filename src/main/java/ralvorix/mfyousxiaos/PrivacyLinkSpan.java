package ralvorix.mfyousxiaos;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.common.BaseDialog;

/**
 * Same as AgreementLinkSpan, but the click opens the privacy screen. The dialog must be assigned
 * before use.
 */
public class PrivacyLinkSpan extends URLSpan {
        /**
         * Must be assigned before any click; the click takes its context from it.
         */
        public BaseDialog dialog;

        @Override  //隐私政策窗口
        public void onClick(View widget) {
            Intent intent = new Intent(BaseDialog.getContext(dialog), VSYinshiActivity.class);
            BaseDialog.getContext(dialog).startActivity(intent);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            // The same look as AgreementLinkSpan: blue with no underline.
            ds.setUnderlineText(false);
        }

        protected PrivacyLinkSpan() {
            // A null URL is passed because onClick never opens a link.
            super((String) null);
        }
}
