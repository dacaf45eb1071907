// Stand-in for the BoomMenu library: listener called with the index of the tapped boom button.
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
