package com.dramevo.TBRsmart.activities.mobile;

import base.BaseActivity;

// Screen of a part of the app whose code is not here
public class LiveMobileActivity extends BaseActivity {
}
