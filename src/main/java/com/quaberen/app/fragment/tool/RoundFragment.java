/*
 * Shows album art in a circular image and prepares an endless rotation animator for the fragment's
 * root view. The album path is passed through newInstance arguments, read in onCreate and loaded
 * in initData; setAlbumPath can also swap the image later. onStart builds a linear 0–360° rotation
 * lasting 25 seconds per turn and stores it on the root view under R.id.tag_animator; it is not
 * started here.
 */
package com.quaberen.app.fragment.tool;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.quaberen.app.R;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 类描述:旋转头像
 */
public class RoundFragment extends BaseFragment {
    private CircleImageView centerImage;
    private ObjectAnimator rotationAnimator;
    private String albumPath;

    public static RoundFragment newInstance(String albumPath) {
        RoundFragment fragment = new RoundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("album", albumPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            albumPath = getArguments().getString("album");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roundimage, container, false);
    }


    @Override
    protected void initData(View view) {
        centerImage = (CircleImageView) view.findViewById(R.id.center_image);
        if (!TextUtils.isEmpty(albumPath)){
            // An empty or missing path skips loading, leaving the layout's default image.
            setAlbumPath(albumPath);
        }
    }

    public void setAlbumPath(String albumPath) {
        // centerImage must already be bound by initData; a failed load shows the placeholder
        // drawable.
        ImageLoader imageLoader = new ImageLoader.Builder().url(albumPath).errorHolder(R.drawable.ic_disk_play_program).imgView(centerImage).build();
        ImageLoaderUtil.getInstance().loadImage(getActivity(), imageLoader);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new animator is built on every onStart; if there is no view yet, it targets null and
        // is not stored as a tag.
        this.rotationAnimator = ObjectAnimator.ofFloat(getView(), "rotation",new float[]{0f,360f});
        // -1 is ValueAnimator.INFINITE, so the rotation repeats without end.
        this.rotationAnimator.setRepeatCount(-1);
        // 25 * 1000 ms gives one full turn every 25 seconds.
        this.rotationAnimator.setDuration(25 * 1000);
        this.rotationAnimator.setInterpolator(new LinearInterpolator());
        if (getView() != null) {
            getView().setTag(R.id.tag_animator, this.rotationAnimator);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; the animator is not cancelled here.
        if (rotationAnimator != null) {
            rotationAnimator = null;
        }

    }
}
