package com.fenlevan.braviria.ui.map
