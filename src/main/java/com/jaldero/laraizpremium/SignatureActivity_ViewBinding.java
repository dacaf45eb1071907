/*
 * Binds SignatureActivity's signature pad and its accept and cancel buttons to their fields by
 * view id in the constructors. unbind clears those fields once.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureActivity_ViewBinding implements Unbinder {
	private SignatureActivity target;

	public SignatureActivity_ViewBinding(SignatureActivity target) {
		// Looks views up in the window's decor view, so the activity's content view must already
		// be set.
		this(target, target.getWindow().getDecorView());
	}

	public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, naming
		// the field in its message.
		target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
		target.btAceptar = Utils.findRequiredViewAsType(source, R.id.bt_aceptar, "field 'btAceptar'", Button.class);
		target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
	}

	@Override
	public void unbind() {
		SignatureActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.signaturePad = null;
		target.btAceptar = null;
		target.btCancel = null;
	}
}
