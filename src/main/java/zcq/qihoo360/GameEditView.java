package zcq.qihoo360;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.base.RelayNative;

/**
 * The native text field shown where the engine draws its edit box. mEditId is the engine's id of
 * the box that g_Edit stands for, and goes with every RelayNative edit call.
 */
public class GameEditView {
	public static EditText g_Edit = null;
	private static int mEditId = -1;

	/**
	 * Places g_Edit on the engine's box that is not bound yet, binds it and opens the keyboard.
	 * Nothing happens when every box is bound.
	 */
	public static void ProcessEdit() {
		int nEditId = RelayNative.GetnonBindEdit();
		if (nEditId < 0)
			return;
		CrazyHordeActivity activity = CrazyHordeActivity.GetInstance();
		if (g_Edit == null) {
			g_Edit = new EditText(activity);
			activity.GetLayout().addView(g_Edit);
		}
		mEditId = nEditId;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelayNative.GetEditWidth(nEditId), RelayNative.GetEditHeight(nEditId));
		lp.leftMargin = RelayNative.GetEditPosX(nEditId);
		lp.topMargin = RelayNative.GetEditPosY(nEditId);
		g_Edit.setLayoutParams(lp);
		g_Edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(RelayNative.GetEditTextLimit(nEditId)) });
		g_Edit.setInputType(RelayNative.GetEditInputType(nEditId));
		g_Edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, RelayNative.GetEditFontSize(nEditId));
		g_Edit.setText(RelayNative.GetEditShowString(nEditId));
		g_Edit.setVisibility(RelayNative.GetEditVisible(nEditId) ? View.VISIBLE : View.GONE);
		RelayNative.SetEditBind(nEditId, true);
		RelayNative.SetEditShowWindow(true);
		g_Edit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(g_Edit, 0);
	}

	/**
	 * Called on the engine's thread; the field is changed on the UI thread. An update flag set by
	 * the engine brings its text into the field and is then cleared.
	 */
	public static void ProcessEditEx() {
		CrazyHordeActivity.GetInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (g_Edit == null)
					return;
				if (RelayNative.GetEditUpdateFlag(mEditId)) {
					g_Edit.setText(RelayNative.GetEditShowString(mEditId));
					RelayNative.SetEditUpdate(mEditId, false);
				}
				g_Edit.setVisibility(RelayNative.GetEditVisible(mEditId) ? View.VISIBLE : View.GONE);
			}
		});
	}

	public static boolean IsKeyBoardInputMode() {
		return g_Edit != null && g_Edit.getVisibility() == View.VISIBLE && g_Edit.isFocused();
	}

	public static void SetEditText(String strText) {
		g_Edit.setText(strText);
	}

	/**
	 * Hides the field and frees the engine's box, so that the next ProcessEdit shows it again.
	 */
	public static void HideEditText() {
		if (g_Edit == null)
			return;
		g_Edit.setVisibility(View.GONE);
		RelayNative.SetEditBind(mEditId, false);
		RelayNative.SetEditShowWindow(false);
	}

	public static void GetEditInputText() {
		if (g_Edit != null)
			RelayNative.EditFinishInput(mEditId, g_Edit.getText().toString());
	}

	public static void UpdataEditHeight(int nHeight) {
		RelayNative.UpdateKeyboardHeight(nHeight);
	}
}
