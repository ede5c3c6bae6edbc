package com.dramevo.TBRsmart.activities;

import base.BaseActivity;

// Screen of a part of the app whose code is not here
public class SearchActivity extends BaseActivity {
}
