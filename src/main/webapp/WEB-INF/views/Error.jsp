<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>错误</title></head>
<body>
<h1>出错了</h1>
<p>${err}</p>
</body>
</html>
