package com.melsato.community;

class LogInterceptor extends e.g.a.a_2 {
    final AppContext context;

    LogInterceptor(AppContext context, e.g.a.b_2 config) {
        super(config);
        this.context = context;
    }

    /**
     * Returns false for every level and message.
     */
    @Override
    public boolean a(int level, String msg) {
        return false;
    }
}
