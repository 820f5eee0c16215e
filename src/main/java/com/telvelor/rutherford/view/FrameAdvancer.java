package com.telvelor.rutherford.view;

/**
 * Shows the GIF's next frame when the current one's delay is over.
 */
class FrameAdvancer implements Runnable {
    final HttpGifImageView view;

    FrameAdvancer(HttpGifImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showNextFrame();
    }
}
