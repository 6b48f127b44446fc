/*
 * Receives the circle type list from the presenter's type request and hands it to the view when
 * that request succeeds.
 */
package com.melsato.community.ui.square;

import com.melsato.community.entity.CircleType;

import io.reactivex.functions.Consumer;

import java.util.List;

class CircleTypeConsumer implements Consumer<List<CircleType>> {
  final SquarePresenter2 presenter;

  CircleTypeConsumer(SquarePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(List<CircleType> circleTypes) {
    // The list arrives asynchronously; if the view was detached in the meantime, the result is
    // dropped.
    if (presenter.isViewAttached()) {
      presenter.view.showCircleTypes(circleTypes);
      presenter.view.hideLoading();
    }
  }
}
