/*
 * Advances a still-capture sequence on the given CameraRecorder by reading the autofocus and
 * auto-exposure states in every partial and completed capture result. The shared integer
 * camera.captureState selects the step: 1 waits for focus to lock, 2 waits for exposure to report
 * a precapture-related state, 3 waits for exposure to leave PRECAPTURE, and 0 or any other value
 * does nothing. Most ready paths set the state to 4, which the switch ignores, before calling
 * captureStillPicture, so later results do not capture again. Only states 3 and 4 are written
 * here; 1 and 2 are set outside this class.
 */
package com.melsato.community.utils;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

class CaptureStateCallback extends CameraCaptureSession.CaptureCallback {

        /**
         * Recorder whose captureState is read and written here and whose capture methods are
         * called as the steps complete.
         */
        final CameraRecorder camera;

        CaptureStateCallback(CameraRecorder cameraManager) {
            camera = cameraManager;
        }

        private void processCaptureResult(CaptureResult partialResult) {
            switch (camera.captureState) {
                case 0: {
                    // Nothing to do in this state.
                    break;
                }
                case 1: {
                    Log.e(camera.tag, "STATE_WAITING_LOCK");
                    Integer afState = partialResult.get(CaptureResult.CONTROL_AF_STATE);
                    Log.e(camera.tag, "afState " + afState);
                    // With no AF state in the result the picture is taken at once, and
                    // captureState is left as it is.
                    if (afState == null) {
                        camera.captureStillPicture();
                    } else if (CaptureResult.CONTROL_AF_STATE_INACTIVE == afState) {
                        // AF inactive: hand over to the recorder's precapture sequence instead of
                        // waiting for a lock.
                        camera.runPrecaptureSequence();
                    } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                            || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        // CONTROL_AE_STATE can be null on some devices
                        Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                        // Locked, focused or not, with AE converged or unreported counts as ready;
                        // any other AE value runs the precapture sequence instead.
                        if (aeState == null ||
                                aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            camera.captureState = 4;
                            camera.captureStillPicture();
                        } else {
                            camera.runPrecaptureSequence();
                        }
                    } else if (CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN != afState) {
                        // Every other AF state except an active scan also captures directly; an
                        // active scan keeps waiting for the lock.
                        camera.captureState = 4;
                        camera.captureStillPicture();
                    }
                    break;
                }
                case 2: {
                    Log.e(camera.tag, "STATE_WAITING_PRECAPTURE");
                    Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    Log.e(camera.tag, "aeState " + aeState);
                    // Moves to state 3 once AE reports PRECAPTURE, FLASH_REQUIRED, INACTIVE or
                    // nothing; CONVERGED and other values keep state 2 until a later result.
                    if (aeState == null ||
                            aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                            aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED ||
                            aeState == CaptureResult.CONTROL_AE_STATE_INACTIVE) {
                        camera.captureState = 3;
                    }
                    break;
                }
                case 3: {
                    Log.e(camera.tag, "STATE_WAITING_NON_PRECAPTURE");
                    Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    Log.e(camera.tag, "aeState " + aeState);
                    // Captures as soon as AE is unreported or no longer PRECAPTURE; e.g. CONVERGED
                    // arriving after PRECAPTURE sets state 4 and captures.
                    if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                            || aeState == CaptureResult.CONTROL_AE_STATE_INACTIVE) {
                        camera.captureState = 4;
                        camera.captureStillPicture();
                    }
                    break;
                }
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session,
                                        CaptureRequest request,
                                        CaptureResult partialResult) {
            // Partial results go through the same steps, so the sequence can advance before the
            // full result arrives.
            processCaptureResult(partialResult);
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            // A failure changes no state, so the current step keeps waiting for the next result.
            super.onCaptureFailed(session, request, failure);
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request,
                                       TotalCaptureResult result) {
            processCaptureResult(result);
        }

    }
