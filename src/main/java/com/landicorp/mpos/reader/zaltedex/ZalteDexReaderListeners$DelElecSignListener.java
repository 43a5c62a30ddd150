package com.landicorp.mpos.reader.zaltedex;
