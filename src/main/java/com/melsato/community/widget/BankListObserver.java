/*
 * Handles the bank-card list request for BankCardPopup by writing straight into the popup's cards
 * list and adapter fields.
 */
package com.melsato.community.widget;

import android.widget.Toast;

import com.melsato.community.entity.BankCardData;
import com.melsato.community.http.response.mResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Fills BankCardPopup's list with the cards of a successful (code 1) bankList answer; any other
 * answer or a failed request shows its message.
 */
class BankListObserver implements Observer<mResponse<BankCardData>> {
    final BankCardPopup popup;

    BankListObserver(BankCardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(mResponse<BankCardData> response) {
        // An answer with code 1 but null data counts as a failure and only shows its message.
        if (response.getCode() == 1 && response.getData() != null) {
            // The old cards are cleared first, so a null bank_list leaves the list empty instead
            // of stale.
            popup.cards.clear();
            if (response.getData().getBank_list() != null) {
                popup.cards.addAll(response.getData().getBank_list());
            }
            // The adapter is refreshed even when nothing was added, so an emptied list is shown as
            // empty.
            popup.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(popup.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request shows the exception's message as a short toast.
        Toast.makeText(popup.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
