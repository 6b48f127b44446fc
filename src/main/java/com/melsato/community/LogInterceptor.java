/*
 * Logger adapter that keeps the given format strategy but returns false from isLoggable for every
 * level and message, so nothing is printed.
 */
package com.melsato.community;

class LogInterceptor extends com.orhanobut.logger.AndroidLogAdapter {
    final AppContext context;

    LogInterceptor(AppContext context, com.orhanobut.logger.FormatStrategy config) {
        super(config);
        this.context = context;
    }

    @Override
    public boolean isLoggable(int level, String msg) {
        return false;
    }
}
