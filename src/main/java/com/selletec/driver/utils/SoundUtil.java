/*
 * One static SoundPool holds the sounds, and each play method passes its stored ID to play. play
 * reads Global.userEntity at that moment, so flipping the switch applies to the next sound.
 * loadSounds must run before any play method, since the pool is null until then.
 */
package com.selletec.driver.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;

/**
 * The five prompt sounds, loaded once at start-up. Nothing plays while the sound switch in
 * Settings (open_sound, Global.userEntity.isOpenSound()) is off.
 */
public class SoundUtil {

    private static SoundPool soundPool;
    private static int onDuty, offDuty, grabOrder, orderEnd, newOrder;

    public static void loadSounds(Context context) {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // load returns the ID that play takes later; each sound has priority 1.
        onDuty = soundPool.load(context, R.raw.sound_on_duty, 1);
        offDuty = soundPool.load(context, R.raw.sound_off_duty, 1);
        grabOrder = soundPool.load(context, R.raw.sound_grab_order, 1);
        orderEnd = soundPool.load(context, R.raw.sound_order_end, 1);
        newOrder = soundPool.load(context, R.raw.sound_new_order, 1);
    }

    //出车
    public static void playOnDutySound() {
        play(onDuty);
    }

    //收车
    public static void playOffDutySound() {
        play(offDuty);
    }

    //抢单成功
    public static void playGrabOrderSound() {
        play(grabOrder);
    }

    //订单结束
    public static void playOrderEndSound() {
        play(orderEnd);
    }

    //新订单
    public static void playNewOrderSound() {
        play(newOrder);
    }

    private static void play(int soundId) {
        if (Global.userEntity.isOpenSound()) {
            // Full volume left and right, stream priority 0, no loop and normal rate.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }
}
