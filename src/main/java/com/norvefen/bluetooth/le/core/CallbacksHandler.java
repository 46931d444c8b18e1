/*
 * Turns BLE connection events into EventBus posts. DefaultCallbacks implements every connection
 * and bonding callback as empty, so subclasses override only what they need. EventBusCallback
 * posts an android.os.Message to the default EventBus. Connecting, connected and disconnected are
 * sent as what 4096 with the profile state in arg1. Ready is sent with only what set, and all
 * other events keep the empty defaults.
 */
package com.norvefen.bluetooth.le.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

import org.greenrobot.eventbus.EventBus;

public class CallbacksHandler {
    public static class DefaultCallbacks implements ConnectionObserver, BondingObserver {
        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
        }

        @Override
        public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
        }

        @Override
        public void onBonded(BluetoothDevice device) {
        }

        @Override
        public void onBondingRequired(BluetoothDevice device) {
        }

        @Override
        public void onBondingFailed(BluetoothDevice device) {
        }
    }

    public static class EventBusCallback extends CallbacksHandler.DefaultCallbacks {
        /**
         * Only what is set, so arg1 stays 0.
         */
        private static void postEvent(int what) {
            Message msg = new Message();
            msg.what = what;
            EventBus.getDefault().post(msg);
        }

        /**
         * Subscribers tell messages apart by what and read the state from arg1; for example,
         * connected arrives as what 4096 with arg1 equal to BluetoothProfile.STATE_CONNECTED (2).
         */
        private static void postMessage(int whatMsg, int stateMsg) {
            Message msg = new Message();
            msg.what = whatMsg;
            msg.arg1 = stateMsg;
            EventBus.getDefault().post(msg);
        }

        // Posts a connection state change (message what 4096)
        private static void postState(int state) {
            postMessage(4096, state);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            postState(BluetoothProfile.STATE_CONNECTED);
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            postState(BluetoothProfile.STATE_CONNECTING);
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
            // The reason is not forwarded, so every disconnect posts the same state.
            postState(BluetoothProfile.STATE_DISCONNECTED);
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            // Ready is posted as its own message, apart from the connected state, so subscribers
            // can react to it separately.
            postEvent(4608);
        }
    }
}
