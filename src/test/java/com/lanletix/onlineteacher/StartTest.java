package com.lanletix.onlineteacher;

import android.content.Intent;

import com.lanletix.onlineteacher.ui.activity.GuideActivity;
import com.lanletix.onlineteacher.ui.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensGuide() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Intent intent = next(splash);
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
    }
}
