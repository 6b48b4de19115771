/*
 * Link span for dialog text that opens XXieyiActivity when clicked and is drawn blue with no
 * underline. The dialog field must be set before any click, because the launching context is taken
 * from it.
 */
package ralvorix.mfyousxiaos;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.common.BaseDialog;

public class AgreementLinkSpan extends URLSpan {
        public BaseDialog dialog;

        @Override
        public void onClick(View widget) {
            //协议窗口
            Intent intent = new Intent(BaseDialog.getContext(dialog), XXieyiActivity.class);
            BaseDialog.getContext(dialog).startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }

        protected AgreementLinkSpan() {
            // The URL is null because onClick is overridden and never calls super, so the span's
            // URL is never opened.
            super((String) null);
        }
}
