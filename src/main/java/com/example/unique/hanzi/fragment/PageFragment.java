/*
 * Shows one Chinese character as a page: the character in a bundled font, plus a picture and a
 * pronunciation clip loaded from app assets. The character comes from the fragment arguments or
 * setHanzi. onResume looks up its Characters record through Dao, decodes the matching image and
 * prepares a MediaPlayer on the clip named by the record's pinyin voice. Tapping the voice label
 * plays the clip and swaps the picture and text views. onStop releases the player, so taps make no
 * sound until the next onResume.
 */
package com.example.unique.hanzi.fragment;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.unique.hanzi.Constants;
import com.example.unique.hanzi.Dao;
import com.example.unique.hanzi.R;
import com.example.unique.hanzi.model.Characters;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PageFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "PageFragment";
    private String hanzi;
    private Bitmap bitmap;
    private MediaPlayer player;

    private ImageView picBig;
    private TextView textBig;
    private Characters hanziObj;
    /**
     * Set after the first Dao lookup in onResume and never cleared here, so later resumes reload
     * only when the character has changed.
     */
    private boolean loaded;
    /**
     * Holds the latest setUserVisibleHint value; only onCreateView reads it.
     */
    private boolean visible;


    public String getHanzi() {
        return hanzi;
    }

    public void setHanzi(String hanzi) {
        this.hanzi = hanzi;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments override any value set through setHanzi; without arguments, hanzi keeps that
        // value.
        if (getArguments() != null) {
            hanzi = getArguments().getString(Constants.HANZI);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    /**
     * 记录页面是否可见，可见时在 onCreateView 中预加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        Log.e(TAG, "setUserVisibleHint: " + visible);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_page, container, false);
        textBig = root.findViewById(R.id.big_tv);
        TextView voiceTv = root.findViewById(R.id.voice_tv);
        picBig = root.findViewById(R.id.big_iv);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/kaiti.ttf");
        textBig.setTypeface(typeface);
        voiceTv.setTypeface(typeface);
        if (!TextUtils.isEmpty(hanzi)) {
            textBig.setText(hanzi);
            picBig.setVisibility(View.INVISIBLE);
            textBig.setVisibility(View.VISIBLE);
            // The record fetched here is fetched again on the first onResume, because loaded is
            // still false then.
            if (visible) {
                hanziObj = Dao.getByHanzi(hanzi);
                Log.e(TAG, "onCreateView: " + hanziObj.getPinyinVoice());
            }
        }

        voiceTv.setOnClickListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            hanziObj = Dao.getByHanzi(hanzi);
            loaded = true;
        }
        // If setHanzi switched the character after the first load, for example from one character
        // to another, the stored record no longer matches and is fetched again.
        if (!hanziObj.getHanzi().equals(hanzi)) {
            /* 已加载的数据与当前汉字不一致时重新加载 */
            hanziObj = Dao.getByHanzi(hanzi);
            loaded = true;

        }
        // Runs on every resume, so each resume decodes a new bitmap and prepares the player again;
        // onStop releases only the player.
        AssetManager assets = getContext().getAssets();
        try {
            // Image assets are keyed by the character itself, so a character X is read from
            // pic/X.jpg.
            InputStream stream = assets.open("pic" + File.separator + hanziObj.getHanzi() + ".jpg");
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            picBig.setImageBitmap(bitmap);
        } catch (IOException e) {
            // A failed open recycles the bitmap from an earlier resume, and onClick's isRecycled
            // check then stops the picture swap.
            if (bitmap != null) {
                /* 回收图片占用的内存 */
                bitmap.recycle();
            }
            e.printStackTrace();
        }
        try {
            AssetFileDescriptor afd = assets.openFd("voice" + File.separator + hanziObj.getPinyinVoice() + ".mp3");
            // A resume without a stop in between reuses the player that onStop would release.
            if (player == null) {
                player = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires.
            player.reset();
            // Offset and length select just this clip inside the packed asset file that the
            // descriptor points into.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare blocks until the clip is ready, so start in onClick can play at once.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        /*
         * 点击 voiceTv 1.播放声音 2。图片与字交换显示
         * */
        if (v.getId() == R.id.voice_tv) {
            if (player != null) {
                player.start();
            }
            // Text starts visible and the picture hidden, so each tap flips which one shows, but
            // only while a usable bitmap exists.
            if (bitmap != null && !bitmap.isRecycled()) {
                picBig.setVisibility(picBig.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                textBig.setVisibility(textBig.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        if (player != null) {
            // Clearing the field makes onClick skip playback and makes the next onResume build a
            // new player.
            player.release();
            player = null;
        }
    }
}
