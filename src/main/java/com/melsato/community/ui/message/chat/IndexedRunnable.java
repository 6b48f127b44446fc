/*
 * Runnable that, when run, asks the owner's activity to load the SVGA animation at the index fixed
 * when the runnable was created.
 */
package com.melsato.community.ui.message.chat;

class IndexedRunnable implements Runnable{
    final VideoChatCallbackAdapter owner;
    final int index;

    IndexedRunnable(VideoChatCallbackAdapter owner,int index){
        this.owner=owner;
        this.index=index;
    }

    @Override
    public void run() {
        owner.activity.loadSvgaAnimation(index);
    }
}
