/*
 * Shows a user's basic details and photo album. newInstance stores a token and a user id in the
 * arguments, and initView reads them back. Each onResume then sends a signed request through the
 * presenter. Its success path calls showUserInfo, which fills the labels and builds the album
 * grid; tapping the grid opens an image viewer backed by GlideImageLoader. Errors arrive in
 * showError and appear as a short toast.
 */
package com.melsato.community.ui.user.information;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.entity.User;
import com.melsato.community.ui.profile.album.AlbumAdapter;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class UserInformationFragment extends BaseMvpFragment<UserInformationPresenterImpl> implements UserInformationView {

    @BindView(R.id.tv_age)
    AppCompatTextView tvAge;
    @BindView(R.id.tv_sex)
    AppCompatTextView tvSex;
    @BindView(R.id.tv_constellation)
    AppCompatTextView tvConstellation;
    @BindView(R.id.tv_city)
    AppCompatTextView tvCity;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;

    String token;
    long userId;

    AlbumAdapter albumAdapter;

    /**
     * The keys "token" and "userid" must match those read in initView; a missing userid reads back
     * as 0.
     */
    public static UserInformationFragment newInstance(String token, long userId) {
        Bundle args = new Bundle();
        UserInformationFragment fragment = new UserInformationFragment();
        args.putString("token", token);
        args.putLong("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestUserDetail(String token) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_detail");
        builder.put("token", token);
        String request = builder.sign();

        presenter.fetchUserDetail(request);
    }

    /**
     * Sends both the user id and the token, and goes through the same presenter call as
     * requestUserDetail, so both requests end in showUserInfo or showError.
     */
    private void requestProfile(long userId) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("profile");
        builder.put("userid", userId);
        builder.put("token", token);
        String request = builder.sign();

        presenter.fetchUserDetail(request);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_information_fragment;
    }

    @Override
    protected void initView() {
        token = getArguments().getString("token");
        // 0 is both the default and the value that makes onResume choose the token-only
        // user_detail request.
        userId = getArguments().getLong("userid", 0);
    }

    @Override
    protected UserInformationPresenterImpl createPresenter() {
        return new UserInformationPresenterImpl();
    }

    @Override
    public void showUserInfo(User user) {
        // Each label keeps its fixed prefix before the value; a null field is concatenated as the
        // text null.
        tvAge.setText("年龄:" + user.age);
        tvCity.setText("城市:" + user.city);
        tvSex.setText("性别:" + user.getGender());
        tvConstellation.setText("星座:" + user.constellation);

        // Each call builds a new adapter and layout manager, so every reload on resume replaces
        // the previous grid rather than updating it.
        albumAdapter = new AlbumAdapter(user.album);
        // Three columns, filled left to right, so the item at position 3 starts the second row.
        rv1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv1.setAdapter(albumAdapter);

        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);

        albumAdapter.setEmptyView(emptyView);

        albumAdapter.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment fetches the details again.
        if (userId == 0) {
            requestUserDetail(token);
        } else {
            requestProfile(userId);
        }
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    class GlideImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            // Integer.MIN_VALUE is Glide's original-size marker, so images load at full resolution
            // rather than scaled to the view.
            com.bumptech.glide.Glide.with(imageView).load(uri).apply(new com.bumptech.glide.request.RequestOptions().override(Integer.MIN_VALUE)).into(imageView);
        }

        @Override
        public File getImageFile(Context context, Object uri) {
            File cacheDir = null;
            try {
                com.bumptech.glide.RequestBuilder<File> builder = com.bumptech.glide.Glide.with(context)
                        .asFile();
                builder.load(uri);
                // submit().get() blocks the calling thread until Glide has the file; any failure
                // is printed and null is returned.
                cacheDir = builder.submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cacheDir;
        }
    }
}
