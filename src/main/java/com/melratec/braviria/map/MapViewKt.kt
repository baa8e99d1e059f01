package com.melratec.braviria.map
