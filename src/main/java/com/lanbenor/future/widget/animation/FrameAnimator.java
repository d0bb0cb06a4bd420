/*
 * Plays an array of drawable resources as the background of an ImageView by chaining delayed
 * runnables. Each run shows one frame and posts the next, wrapping to frame 0 when repeat is set.
 * The constructor starts the chain, so frame 0 appears one frameDuration after construction.
 * Stopping only sets a flag; the next pending runnable checks it, reports onStop and ends the
 * chain instead of showing its frame.
 */
package com.lanbenor.future.widget.animation;

import android.widget.ImageView;

/**
 * 图片动画类
 */

public class FrameAnimator {
    private ImageView imageView;
    private int[] frames;
    private int state;
    private int lastFrame;
    private int resumeFrame;
    private boolean stopped;
    private int frameDuration;
    private boolean repeat;
    private AnimationListener listener;


    /**
     * Instantiates a new frame animator and starts playing it.
     *
     * @param imageView     the image view
     * @param frames        the frames
     * @param frameDuration the frame duration
     * @param repeat        whether to restart after the last frame
     */
    public FrameAnimator(ImageView imageView, int[] frames,
                         int frameDuration, boolean repeat) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        // frames must hold at least one entry. For an empty array lastFrame is -1, and frames[0]
        // throws when the first runnable runs.
        this.lastFrame = frames.length - 1;
        this.repeat = repeat;
        playFrame(0);
    }

    private void playFrame(final int frame) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stop therefore takes effect up to one frameDuration late, and the frame that
                // was due is recorded in resumeFrame rather than shown.
                if (stopped) {
                    if (stopped) {
                        // stopped state
                        state = 4;
                        resumeFrame = frame;
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                    return;
                }

                // onStart fires each time frame 0 comes up, so with repeat on it follows every
                // onRepeat. With three frames the order is: frame 2 shown, onRepeat, then one
                // frameDuration later onStart and frame 0.
                if (frame == 0) {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
                imageView.setBackgroundResource(frames[frame]);
                if (frame == lastFrame) {
                    if (repeat) {
                        if (listener != null) {
                            listener.onRepeat();
                        }
                        playFrame(0);
                    } else {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                } else {
                    playFrame(frame + 1);
                }
            }
        }, frameDuration);
    }


    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Stop.
     */
    public void stop() {
        markStopped();
    }

    /**
     * Mark stopped.
     */
    public void markStopped() {
        stopped = true;
    }

    /**
     * Receives the events of a frame animation.
     */
    public interface AnimationListener {

        /**
         * On start.
         */
        public void onStart();

        /**
         * On finish.
         */
        public void onFinish();

        /**
         * On repeat.
         */
        public void onRepeat();

        /**
         * On stop.
         */
        public void onStop();


    }
}
